package com.fenlezo.android.framework.data;

public class ImageProducer extends AbstractProducer {


    @Override
    protected Object produce(Object... params) throws Exception {
        return null;
    }
}
