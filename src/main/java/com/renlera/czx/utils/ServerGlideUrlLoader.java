/*
 * Glide loader for GlideUrl models: buildLoadData rewrites the URL string through
 * ServerAddress.rewrite and passes the result, with size and options unchanged, to a wrapped
 * HttpGlideUrlLoader. The nested Factory builds a new loader each time Glide asks for one.
 */
package com.renlera.czx.utils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.renlera.czx.comm.ServerAddress;

import java.io.InputStream;

/**
 * Glide's http(s) loader with every address passed through ServerAddress.rewrite, so images load
 * from the czx.server setting when it is set.
 */
public class ServerGlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final HttpGlideUrlLoader httpLoader = new HttpGlideUrlLoader();

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        return httpLoader.buildLoadData(new GlideUrl(ServerAddress.rewrite(model.toStringUrl())),
                width, height, options);
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Claims every GlideUrl, so once registered this loader handles all of them, not just some
        // hosts.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ServerGlideUrlLoader();
        }

        /**
         * Nothing to release, because each loader owns its own HttpGlideUrlLoader.
         */
        @Override
        public void teardown() {
        }
    }
}
