package net.fenvizo.favorapp.repository.network;

/**
 * The state of a request whose result a {@link Resource} carries.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING;

    public boolean isSuccessful() {
        return this == SUCCESS;
    }

    public boolean isError() {
        return this == ERROR;
    }

    public boolean isLoading() {
        return this == LOADING;
    }
}
