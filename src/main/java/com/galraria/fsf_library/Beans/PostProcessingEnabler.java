/*
 * A Gson TypeAdapterFactory that wraps the normal adapter for every type. Writing passes through
 * unchanged, and after a read, any object that implements PostProcessable has postProcess called
 * before it is returned. It has effect only once it is registered on a GsonBuilder.
 */
package com.galraria.fsf_library.Beans;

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

public class PostProcessingEnabler
        implements TypeAdapterFactory
{
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type){
        // Asking for the delegate with this factory skips it, so the wrapper does not end up
        // wrapping itself without end.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>()
        {
            @Override
            public void write(JsonWriter out, T value)
                    throws IOException
            {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in)
                    throws IOException
            {
                T obj = (T)delegate.read(in);
                // A JSON null reads as null and fails instanceof, so it is returned untouched.
                if ((obj instanceof PostProcessingEnabler.PostProcessable)){
                    ((PostProcessingEnabler.PostProcessable)obj).postProcess();
                }
                return obj;
            }
        };
    }

    public static abstract interface PostProcessable
    {
        public abstract void postProcess();
    }
}
