package com.albedor.tpmw.core.device;

import android.content.Context;
import android.content.res.Resources;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Implementation to read raw resources.
 *
 */
public final class RawResourceReader implements RawResourceSource {

    private Context context;

    /**
     * Create raw resource reader.
     *
     * @param context context with access to resources
     */
    private RawResourceReader(Context context) {
        this.context = context;
    }

    /**
     * Creates an {@link RawResourceSource} instance.
     *
     * @return <code>RawResourceSource</code>
     */
    public static RawResourceSource create(Context context) {
        return new RawResourceReader(context);
    }

    /**
     * Fetches id for the raw resource.
     *
     * @param name filename without extension
     * @return raw resource id
     * @throws CoreException if resource cannot be found
     */
    private int resourceId(String name) throws CoreException {
        Resources resources = context.getResources();
        String pkgName = context.getPackageName();
        // The name is the file name without extension, looked up as type raw in this app's
        // package. getIdentifier returns 0 when nothing matches.
        int resId = resources.getIdentifier(name, "raw", pkgName);

        // A zero id is turned into coreError101000 before any attempt to open the resource.
        if (resId == 0) {
            throw CoreException
                    .forError(CoreErrors.coreError101000())
                    .withMessage("Raw resource {} does not exist.", name)
                    .build();
        }

        return resId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String readRaw(String name) throws CoreException {
        // resourceId runs first, so an unknown name throws CoreException instead of reaching
        // openRawResource.
        InputStream stream = context.getResources().openRawResource(resourceId(name));
        try {
            // The whole resource is read into one string, decoded as UTF-8.
            return CharStreams.toString(new InputStreamReader(stream, Charsets.UTF_8));
        } catch (IOException e) {
            throw CoreException.forError(CoreErrors.coreError101000())
                    .withMessage("Raw resource {} cannot be loaded.", name)
                    .build();
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
                // Nothing to do when closing fails.
            }
        }
    }
}
