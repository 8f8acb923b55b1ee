package com.zenvemex.visioldap.ui;

import javax.swing.SwingUtilities;

/**
  * Computes the value of construct() in a separate thread.
  *
  * The worker acts as the place holder for a result that has yet to be
  * constructed. Retrieving the result with get() blocks until the
  * result is ready.
  *
**/
abstract class SwingWorker {
    private Object value; // result of construct()
    /**
     * Written and read only while holding the worker's lock; null means construct() has returned.
     */
    private Thread thread; // thread in which construct() runs, null once done
  /**
    * Constructor. Starts a new thread that obtains the result that will
    * be plugged into the place-holder variable.
   **/
  public SwingWorker() {
      // Runs finished() on the event dispatch thread
      Runnable doFinished = new Runnable() {
      public void run() {
        finished();
      }
    };

    // Runs construct() in the worker thread, then schedules doFinished
    Runnable doConstruct = new Runnable() {
    public void run() {
      // Both value and thread are set under one lock, so get() never sees thread null before value
      // is stored. If construct() throws, value stays null, and thread is still cleared and
      // finished() still scheduled, so get() returns instead of waiting on a dead thread.
      try {
        synchronized(SwingWorker.this) {
          try {
            value = construct();
          } finally {
            thread = null;
          }
        }
      } finally {
        // finished() runs after the lock is released, on the event thread, so it may call get()
        // without blocking.
        SwingUtilities.invokeLater(doFinished);
      }
    }
  };
    thread = new Thread(doConstruct);
    thread.start();
  }
  abstract public Object construct();
  public void finished() { }
  // Waits for the worker thread to end and returns the result
  public Object get() {
    // Loops because join can be interrupted; interrupts are swallowed and the wait resumes until
    // thread is null.
    while (true) {
      Thread t;
      synchronized(this) {
        t = thread;
        if (t == null) {
      return value;
        }
      }
      try {
        t.join();
      }
      catch (InterruptedException e) {
      }
    }
  }
}
