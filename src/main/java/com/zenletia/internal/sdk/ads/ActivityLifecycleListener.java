/*
 * Forwards destroy, pause and resume events from the activity lifecycle tracker to the
 * ActivityAdHolder that AdManager.getActivityView stored on the activity's record under
 * AdManager's activityKey. AdManager.init registers one instance. Activities that never got a
 * holder have no extra under that key, and the null checks skip them.
 */
package com.zenletia.internal.sdk.ads;

import app.lifecycle.ActivityEventAdapter;
import app.lifecycle.ActivityRecord;

final class ActivityLifecycleListener extends ActivityEventAdapter {
  final AdManager owner;

  ActivityLifecycleListener(AdManager adManager) {
    this.owner = adManager;
  }

  @Override
  public final void onDestroyed(ActivityRecord activityRecord) {
    AdManager.ActivityAdHolder holder = (AdManager.ActivityAdHolder)activityRecord.getExtra(this.owner.activityKey);
    if (holder != null) {
      holder.onDestroy();
    }

  }

  @Override
  public final void onPaused(ActivityRecord activityRecord) {
    AdManager.ActivityAdHolder holder = (AdManager.ActivityAdHolder)activityRecord.getExtra(this.owner.activityKey);
    if (holder != null) {
      holder.onPause();
    }

  }

  @Override
  public final void onResumed(ActivityRecord activityRecord) {
    AdManager.ActivityAdHolder holder = (AdManager.ActivityAdHolder)activityRecord.getExtra(this.owner.activityKey);
    if (holder != null) {
      holder.onResume();
    }

  }
}
