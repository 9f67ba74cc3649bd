/*
 * Serves parsed API responses from a local database cache, seeded from bundled asset files and
 * refreshed when the app version changes. `load` looks up a row by main key, extra key and asset
 * name. When there is no row, or the row was written under an older version code, it reads the
 * asset, parses it and inserts a new row. Otherwise it parses the stored text. `store` writes
 * fresh network results back, inserting or updating that same row, so later loads read network
 * data instead of the asset.
 */
package http.request;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.data.util.StreamReader;

import com.zenletia.internal.sdk.base.ApiCacheDatabase;
import com.zenletia.internal.sdk.base.SdkData;
import com.zenletia.sdk.base.bean.HttpApiCache;

import java.io.InputStream;

public class AssetCache {

    /**
     * Taken from the context once; every asset read goes through it.
     */
    private AssetManager assets;

    public AssetCache(Context context) {
        assets = context.getAssets();
    }

    /* ***************************************************************
     * INTERNAL
     * ***************************************************************/

    private ParsedResponse loadAsset(String file, ResponseParser parser) {
        // Kept outside the try so the finally block can close it even when open or parse throws.
        InputStream inputStream = null;
        try {
            inputStream = assets.open(file);
            String contents = new StreamReader().readStream(inputStream);
            ParsedResponse result = parser.parse(contents);
            return result;

        } catch (Exception error) {
            // Any failure (missing asset, read error, parser exception) is printed and swallowed,
            // so callers only ever see null.
            error.printStackTrace();

        } finally {
            // Runs on both the success and failure paths; inputStream is still null if `open`
            // threw.
            StreamReader.closeQuietly(inputStream);
        }
        return null;
    }

    /**
     * Reads and parses the asset, then inserts a new cache row holding the raw text stamped with
     * the current version code; on a null parse nothing is written and null is returned.
     */
    private ParsedResponse loadAndCache(String assetName, String mainKey, String extKey, ResponseParser parser) {
        ParsedResponse result = loadAsset(assetName, parser);
        if (result != null) {
            HttpApiCache apiCache = new HttpApiCache();
            apiCache.mainKey = mainKey;
            apiCache.extKey = extKey;
            apiCache.assetName = assetName;
            apiCache.version = SdkData.getInstance().getVersionCode();
            // Stores the unparsed text, so a cache hit must run it through a parser again.
            apiCache.data = result.text;
            // Creation and modification times start out equal.
            apiCache.creTime = apiCache.modTime = System.currentTimeMillis();
            ApiCacheDatabase.getInstance().insertApiCache(apiCache);
        }
        return result;
    }

    /* ***************************************************************
     * API
     * ***************************************************************/

    public ParsedResponse load(String mainKey, String extKey, String assetName, ResponseParser parser) {
        HttpApiCache apiCache = ApiCacheDatabase.getInstance().queryApiCache(mainKey, extKey, assetName);
        if (apiCache == null) {
            // With no row and no asset name there is nothing to fall back on, so the result is
            // null.
            return (TextUtils.isEmpty(assetName) ? null : loadAndCache(assetName, mainKey, extKey, parser));
        }
        // Cache exists
        int versionCode = SdkData.getInstance().getVersionCode();
        // Example: a row written at version 3 while the app reports 4 is treated as stale, so the
        // asset is read and a new row is inserted; at 4 or higher the stored text is used.
        if (versionCode > apiCache.version) {
            // From asset
            return loadAndCache(assetName, mainKey, extKey, parser);
        } else {
            // From cache
            return parser.parse(apiCache.data);
        }
    }

    /**
     * Inserts a row stamped with the current version, or updates the existing row's version and
     * text by id. `result` must be non-null, since its text is read on both paths.
     */
    public void store(String mainKey, String extKey, String assetName, ParsedResponse result) {
        HttpApiCache apiCache = ApiCacheDatabase.getInstance().queryApiCache(mainKey, extKey, assetName);
        if (apiCache == null) {
            apiCache = new HttpApiCache();
            apiCache.mainKey = mainKey;
            apiCache.extKey = extKey;
            apiCache.assetName = assetName;
            apiCache.version = SdkData.getInstance().getVersionCode();
            apiCache.data = result.text;
            apiCache.creTime = apiCache.modTime = System.currentTimeMillis();
            ApiCacheDatabase.getInstance().insertApiCache(apiCache);
            return;
        }
        // Update
        int versionCode = SdkData.getInstance().getVersionCode();
        ApiCacheDatabase.getInstance().updateApiCache(apiCache.id, versionCode, result.text);
    }

}
