package net.fenvizo.favorapp.repository.network;

/**
 * A request's state with its data (on success) or its error message (on error), as view models
 * hand them to screens through LiveData.
 */
public class Resource<T> {
    private final Status status;
    private final T data;
    private final String errorMessage;

    public Resource(Status status, T data, String errorMessage) {
        this.status = status;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String errorMessage) {
        return new Resource<>(Status.ERROR, null, errorMessage);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
