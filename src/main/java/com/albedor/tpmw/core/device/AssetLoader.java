package com.albedor.tpmw.core.device;

import android.content.Context;
import android.content.res.AssetManager;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Implementation to load assets from the <code>assets</code> folder.
 *
 */
public final class AssetLoader implements AssetSource {

    /**
     * Held for the loader's lifetime and used to reach the AssetManager on every call.
     */
    private Context context;

    /**
     * Create asset loader.
     *
     * @param context context with access to resources
     */
    private AssetLoader(Context context) {
        this.context = context;
    }

    /**
     * Creates an {@link AssetSource} instance, which will able to access all assets found within
     * the asset's folder.
     *
     * @return <code>AssetLoader</code>
     */
    public static AssetLoader create(Context context) {
        return new AssetLoader(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public InputStream openAsset(String location) throws CoreException {
        AssetManager assetManager = context.getAssets();
        try {
            // The caller owns the returned stream and has to close it.
            return assetManager.open(location);
        } catch (IOException e) {
            // Any IOException, including a missing asset, becomes coreError101000 with the
            // original exception kept as cause.
            throw CoreException
                    .forError(CoreErrors.coreError101000())
                    .withMessage("Failed to load resource.")
                    .withCause(e)
                    .build();
        }
    }
}
