package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the MoPub SDK. */
public class ViewBinder {
    final int layoutId;
    final Map<String, Integer> ids;

    ViewBinder(int layoutId, Map<String, Integer> ids) {
        this.layoutId = layoutId;
        this.ids = ids;
    }

    public static class Builder {
        private final int layoutId;
        private final Map<String, Integer> ids = new HashMap<>();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            ids.put("title", id);
            return this;
        }

        public Builder textId(int id) {
            ids.put("text", id);
            return this;
        }

        public Builder mainImageId(int id) {
            ids.put("mainImageId", id);
            return this;
        }

        public Builder iconImageId(int id) {
            ids.put("iconImage", id);
            return this;
        }

        public Builder callToActionId(int id) {
            ids.put("callToAction", id);
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            ids.put("privacyInformationIconImage", id);
            return this;
        }

        public Builder sponsoredTextId(int id) {
            ids.put("sponsoredText", id);
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(layoutId, ids);
        }
    }
}
