package com.raltavio.common.utils.call;

/**
 * Told by CallHelper.cleanMemory, on a worker thread, how many bytes were freed.
 */
public interface CleanMemoryListener {

    void onCleanMemoryFinish(long freeMem);
}
