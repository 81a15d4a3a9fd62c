// Stand-in for MSAL's IAccount: the signed-in account.
package com.microsoft.identity.client;

public interface IAccount {
    String getId();
}
