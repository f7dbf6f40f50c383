package app.error;

public interface TypedMarker<T> {}
