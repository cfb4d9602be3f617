package app.helpers2;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

// Returns null for an empty response body instead of handing it to the delegate
public final class NullOnEmptyConverter implements Converter<ResponseBody, Object> {
    @Override
    public final Object convert(ResponseBody value) throws IOException {
        // contentLength() is -1 when the length is unknown, so only a declared empty body gives
        // null.
        return value.contentLength() == 0 ? null : delegate.convert(value);
    }
    public final Converter<ResponseBody, Object> delegate;


    public NullOnEmptyConverter(Converter<ResponseBody, Object> delegate) {
        this.delegate = delegate;
    }



}
