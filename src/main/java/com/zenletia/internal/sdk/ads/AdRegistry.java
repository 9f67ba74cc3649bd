/*
 * Lazily created singleton that collects native ad adapters by page key. register rejects an empty
 * page or a null adapter with IllegalArgumentException, otherwise appends to the page's list,
 * creating the list on first use. Registering the same adapter twice keeps both entries, in
 * insertion order.
 */
package com.zenletia.internal.sdk.ads;

import android.text.TextUtils;

import ad.core.nativead.NativeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRegistry {
  private static AdRegistry instance;
  private Map<String, List<NativeAdapter>> adaptersByPage = new HashMap<>();

  public static AdRegistry getInstance() {
    if (instance == null) {
      synchronized (AdRegistry.class) {
        if (instance == null) {
          instance = new AdRegistry();
        }
      }
    }
    return instance;
  }

  private AdRegistry() {

  }

  public void register(String page, NativeAdapter adapter) {
    if (TextUtils.isEmpty(page)) {
      throw new IllegalArgumentException("page is empty");
    }
    if (adapter == null) {
      throw new IllegalArgumentException("adapter is null");
    }
    List<NativeAdapter> list = adaptersByPage.get(page);
    if (list == null) {
      list = new ArrayList<>();
      adaptersByPage.put(page, list);
    }
    list.add(adapter);
  }

}
