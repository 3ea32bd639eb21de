package support.mobile.app.config;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Where the app configuration is read from: the JSON file {@link #ASSET_NAME} in the app's assets, one
 * object per profile, each holding the sections by name.
 */
public final class ConfigSource {

    public static final String ASSET_NAME = "config.json";

    private final Context context;
    private final String assetName;

    private ConfigSource(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    public static ConfigSource of(Context context) {
        return new ConfigSource(context.getApplicationContext() != null ? context.getApplicationContext() : context, ASSET_NAME);
    }

    /**
     * @return the whole file: profile name to its sections.
     */
    JsonObject read() {
        try (InputStream in = context.getAssets().open(assetName);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the configuration " + assetName, e);
        }
    }
}
