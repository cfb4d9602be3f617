package app.main.core.helpers;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.helpers2.NullOnEmptyConverter;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * First converter factory of the Drive token requests: each body goes through NullOnEmptyConverter,
 * so an empty body reads as null and any other body goes to the converter added after this one.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, Object> next = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new NullOnEmptyConverter(next);
    }
}
