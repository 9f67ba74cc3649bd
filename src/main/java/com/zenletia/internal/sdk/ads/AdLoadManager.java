/*
 * Gates ad loads per lock key, which by default is the config id of the pool item. load decides by
 * mode whether to start at once, queue or fail. startLoad marks the key locked and wraps the
 * listener in an UnlockingCallback; its result clears the lock through unlock, which then starts
 * the oldest queued request. Lock states live in a map that only grows, one entry for each key
 * ever loaded.
 */
package com.zenletia.internal.sdk.ads;

import ad.core.AdException;
import ad.core.LoadedAd;
import ad.core.PoolItem;
import app.data.util.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public abstract class AdLoadManager {
  public enum LoadMode {
    NO_LIMIT,
    ABORT,
    WAIT
  }

  private Logger logger = new Logger("LoadManager");
  private LoadMode mode;
  private boolean useLock;
  private Map<Object, LockState> locks;

  // pending 中依次交替存放等待中的 PoolItem 与其回调
  private static final class LockState {
    boolean locked;
    LinkedList<Object> pending;
  }

  AdLoadManager(LoadMode mode1, boolean useLock1) {
    this.mode = mode1;
    this.useLock = useLock1;
    this.locks = new HashMap<Object, LockState>();
  }

  /**
   * The lock is set before doLoad so a same-key request arriving during the load is queued or
   * rejected; if doLoad reports synchronously, the lock is already in place for UnlockingCallback
   * to clear.
   */
  private void startLoad(PoolItem position, LoadCallback<LoadedAd> listener) {
    lockPosition(position);
    doLoad(position, new UnlockingCallback(this, position, listener));
  }

  protected abstract void doLoad(PoolItem position, LoadCallback<LoadedAd> listener);

  private void lockPosition(PoolItem position) {
    getLockState(position).locked = true;
    logger.info("lock: " + position.getConfig());
  }

  private boolean isLocked(PoolItem position) {
    Object key = getLockKey(position);
    LockState state = this.locks.get(key);
    return state != null && state.locked;
  }

  private LockState getLockState(PoolItem position) {
    Object key = getLockKey(position);
    LockState state = (LockState)locks.get(key);
    if (state == null) {
      state = new LockState();
      locks.put(key, state);
    }

    return state;
  }

  /**
   * Only acts on a locked key. Queued items come out in pairs: pending [p2, cb2, p3, cb3] yields
   * p2 with cb2, and load then locks the key again, so p3 waits for p2's result.
   */
  final void unlock(PoolItem position) {
    Object key = getLockKey(position);
    LockState state = (LockState)this.locks.get(key);
    if (state != null && state.locked) {
      state.locked = false;
      logger.info("unlock: " + position.getConfig());
      if (state.pending != null && state.pending.size() > 0) {
        PoolItem nextPosition = (PoolItem) state.pending.removeFirst();
        LoadCallback<LoadedAd> nextListener = (LoadCallback<LoadedAd>) state.pending.removeFirst();
        load(nextPosition, nextListener);
      }

    }
  }

  public Object getLockKey(PoolItem position) {
    return position.getConfig().getId();
  }

  final void load(PoolItem position, LoadCallback<LoadedAd> listener) {
    logger.info("load: " + position.getConfig());
    switch (mode) {
      // NO_LIMIT still locks the key but never checks it, so its requests run side by side and
      // nothing is queued.
      case NO_LIMIT:
        startLoad(position, listener);
        return;
      case WAIT:
        if (isLocked(position)) {
          LockState state = getLockState(position);
          if (state.pending == null) {
            state.pending = new LinkedList<>();
          }
          state.pending.add(position);
          state.pending.add(listener);
          return;
        }
        startLoad(position, listener);
        return;
      case ABORT:
        // ABORT fails at once with code 9 and does not queue.
        if (isLocked(position)) {
          String error = String.format("Position[%s] is using.", position.getConfig());
          listener.onError(new AdException(9, error), error);
          return;
        }
        startLoad(position, listener);
        return;
    }
  }
}
