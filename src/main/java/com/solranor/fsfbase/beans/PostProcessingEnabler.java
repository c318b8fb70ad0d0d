/*
 * A Gson factory that wraps the adapter Gson would normally pick for each type. Every object read
 * from JSON that implements PostProcessable gets postProcess() called right after it is built.
 * Writing passes through unchanged. It takes effect once registered with
 * GsonBuilder.registerTypeAdapterFactory, as NewsletterFragment does.
 */
package com.solranor.fsfbase.beans;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class PostProcessingEnabler implements TypeAdapterFactory {

    public interface PostProcessable {
        void postProcess();
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter returns the next adapter after this factory, so the wrapper never
        // wraps itself.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {

                T obj = (T) delegate.read(in);
                // Nested fields are read through adapters from the same Gson, so inner objects are
                // post-processed before the object that contains them. A JSON null gives a null
                // obj and is skipped.
                if (obj instanceof PostProcessable) {
                    ((PostProcessable) obj).postProcess();
                }

                return obj;
            }
        };
    }
}
