package net.fenvizo.favorapp.ui.adapter;

import net.fenvizo.favorapp.mvp.model.ProfileDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the profile lookup started for a TextViewHolder.
 */
class TextViewHolderProfileCallback implements Callback<ProfileDetailsResponse> {
    final ChatMessagesAdapter.TextViewHolder holder;

    TextViewHolderProfileCallback(ChatMessagesAdapter.TextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {
        // Only a successful response with a body shows the name, while the row still shows that
        // member, and passes the profile to addContact. Errors change nothing.
        if (response.body() != null && response.isSuccessful()) {
            if (response.body().getMember_uuid().equals(this.holder.textMessage.getTag())) {
                this.holder.textMessage.setText(response.body().getName());
            }
            this.holder.adapter.addContact(response.body());
        }

    }

    @Override
    public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {
    }
}
