/*
 * Serves a group's queue after a state change, reading the group state when it runs rather than
 * when it was posted. In NONE, only the oldest pending request is failed. In READY, finished
 * requests are skipped and one ready ad goes to the first live request, which is failed if no ad
 * can be taken. In LOADING, the queue is left as it is.
 */
package ad.core;

final class GroupDispatchTask implements Runnable {
    final AdGroup group;

    GroupDispatchTask(AdGroup group) {
        this.group = group;
    }

    @Override
    public final void run() {
        AdGroup.GroupRequest mission;
        switch (this.group.state) {
            case NONE:
                if (this.group.pendingRequests != null && this.group.pendingRequests.size() > 0) {
                    mission = this.group.pendingRequests.removeFirst();
                    mission.fail("Load failed.");
                }
                break;

            case READY:
                if (this.group.pendingRequests != null && this.group.pendingRequests.size() > 0) {
                    do {
                        if (this.group.pendingRequests.size() <= 0)
                            return;

                        mission = this.group.pendingRequests.removeFirst();
                    } while (mission.isFinished());

                    LoadedAd adObj = this.group.takeReadyAd();
                    if (adObj == null) {
                        mission.fail("Invalid state.");
                    } else {
                        mission.complete(adObj);
                    }
                }
                break;

            case LOADING:
                break;
        }
    }
}
