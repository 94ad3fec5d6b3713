/*
 * Runs listener callbacks on new background threads, one thread per call with no pooling. The
 * double-thread path also drives a ProgressRunnable on the calling thread, and both sides share
 * one ProgressInfo.
 */
package com.zenvitor.util;

import com.zenvitor.listener.IDoubleThreadListener;
import com.zenvitor.listener.IThreadListener;
import com.zenvitor.thread.ProgressRunnable;
import com.zenvitor.vo.ProgressInfo;

public class ProgessingThreadUtil
{

    public ProgessingThreadUtil()
    {
    }

    public void processingThread(ProgressRunnable progressrunnable)
    {
        // A runnable without a double-thread listener is ignored without any error.
        if(progressrunnable.getiDoubleThreadListener() != null)
            startDoubleThread(progressrunnable);
    }

    public void processingThread(IDoubleThreadListener idoublethreadlistener)
    {
        if(idoublethreadlistener != null)
            startDoubleThread(new ProgressRunnable(new ProgressInfo(), idoublethreadlistener));
    }

    public void processingThread(IThreadListener ithreadlistener)
    {
        if(ithreadlistener != null)
            startThread(ithreadlistener);
    }

    private void startDoubleThread(final ProgressRunnable progressRunnable)
    {
        (new Thread(new Runnable()
        {

            public void run()
            {
                progressRunnable.getiDoubleThreadListener().dataProcessing(progressRunnable.getProgressInfo());
            }

        }
)).start();
        // Called on the caller's thread right after the worker starts, without waiting for
        // dataProcessing, so both run at once on the same ProgressInfo.
        progressRunnable.start();
    }

    private void startThread(final IThreadListener iThreadListener)
    {
        (new Thread(new Runnable()
        {

            public void run()
            {
                if(iThreadListener != null)
                    iThreadListener.dataProcessing();
            }

        }
)).start();
    }
}
