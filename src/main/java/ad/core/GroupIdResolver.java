/*
 * Picks the group id to load. A non-empty test group id read from application meta-data replaces
 * the given id for every page type except START_PAGE.
 */
package ad.core;

import android.content.Context;
import android.text.TextUtils;

import app.data.util.AppUtils;

public class GroupIdResolver {

    private String testGroupId;

    public GroupIdResolver(Context context) {
        testGroupId = AppUtils.getMetaData(context, "com.zenletia.sdk.ads.test_group");
    }

    public String resolveGroupId(PageType pageType, String groupId) {
        if (pageType == PageType.START_PAGE || TextUtils.isEmpty(testGroupId)) {
            return groupId;
        }

        // 使用測試廣告编号
        return testGroupId;
    }

}
