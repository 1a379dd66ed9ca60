/*
 * Caches textures by URI string so repeated requests for the same URI share one OrionTexture, and
 * destroys them one at a time or all together. Every method that touches the map is synchronized
 * on the manager.
 */
package fi.solnotec.orion360.sdk.pro.util;

import android.content.Context;

import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.texture.OrionTexture;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {

    private Context mContext;
    private OrionContext mOrionContext;

    private Map<String, OrionTexture> mTextures = new HashMap<>();

	public TextureManager(OrionContext orionContext, Context context) {
        mOrionContext = orionContext;
		mContext = context;
	}

	public synchronized OrionTexture getTexture(String uri) {
        return mTextures.get(uri);
	}

    public synchronized OrionTexture createTexture(String uri) {
        OrionTexture texture = mTextures.get(uri);
        // A null result from creation is not cached, so a later call for the same URI tries to
        // create it again.
        if (texture == null) {
            texture = OrionTexture.createTextureFromURI(mOrionContext, mContext, uri);
            if (texture != null) mTextures.put(uri, texture);
        }
        return texture;
    }

	public synchronized void destroyAll() {
		for (OrionTexture texture: mTextures.values()) {
			texture.destroy();
		}
        // Clearing after the loop drops the destroyed textures, so createTexture builds fresh ones
        // afterwards.
        mTextures.clear();
	}

    /**
     * An unknown URI is ignored.
     */
    public synchronized void destroyTexture(String uri) {
        OrionTexture texture = mTextures.get(uri);
        if (texture != null) {
            texture.destroy();
            mTextures.remove(uri);
        }
    }

}
