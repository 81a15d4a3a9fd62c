// Stand-in for the Facebook SDK's CallbackManager (a sign-in service can't run here): the
// LoginManager stand-in answers without an activity result, so none is taken here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
