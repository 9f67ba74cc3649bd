/*
 * SDK module that sets up AdManager in onInit. onRelease turns each registered channel's stored
 * entries into AdConfig objects, then loads user data for AdStatistics.
 */
package com.zenletia.internal.sdk.ads;

import android.content.Context;
import android.text.TextUtils;

import ad.core.AdConfig;
import app.data.util.ConfigNode;
import com.zenletia.internal.sdk.base.DatabaseSchema;
import com.zenletia.internal.sdk.base.SdkData;

import java.util.List;

public class AdsSdkLib extends DatabaseSchema {

  public AdsSdkLib() {
    super("1.0.1.beta4");
    addTable("base");
  }

  @Override
  public void onInit(Context context) {
    AdManager.getInstance().init();
  }

  @Override
  public String getName() {
    return "ads";
  }

  @Override
  public void onRelease(Context context) {
    ConfigNode config= SdkData.getInstance().getData();
    int ic, jc, c = AdManager.getInstance().getChannelCount();
    // Channels are walked by index in AdManager's cached list order; a channel with no config
    // node, or with no entries, adds nothing.
    for (ic = 0; ic < c; ic++) {
      String aln = AdManager.getInstance().getChannelAt(ic).getName();
      ConfigNode c_config = config.getChild(aln);
      if (!c_config.hasNode())
        continue;

      List<ConfigNode.NodeEntry> items = c_config.getEntries();
      if (items == null || items.size() == 0)
        continue;
      for (ConfigNode.NodeEntry nar : items) {
        String key = nar.getKey();
        if (TextUtils.isEmpty(key))
          continue;
        String pid = nar.getValue().optString();
        if (TextUtils.isEmpty(pid))
          continue;
        // 键格式：四段以 "_" 分隔，第四段为数字
        String[] keys = key.split("_");
        // Parts beyond the fourth are ignored, and split drops trailing empty parts: "a_b_c_3"
        // with value "x" gives AdConfig(channel, "a", "b", "c", 3, "x"), while "a_b_c_" splits
        // into three parts and is skipped.
        if (keys.length < 4) {
          continue;
        }
        boolean bad= false;
        for (jc = 0; jc < 4; jc++) {
          if (TextUtils.isEmpty(keys[jc])) {
            bad= true;
            break;
          }
        }
        if (bad)
          continue;

        int count = 0;
        try {
          // A non-numeric fourth part skips only this entry, not the rest of the loop.
          count = Integer.parseInt(keys[3]);
        } catch (Exception t) {
          continue;
        }

        AdConfig adconfig = new AdConfig(aln, keys[0], keys[1], keys[2], count, pid);
        AdManager.getInstance().addConfig(adconfig);
      }
    }

    AdStatistics.getInstance().loadUserInfo();
  }
}
