/*
 * Runs one connection session as a state machine on its own thread. It cycles through urls and
 * connects with a bounded number of attempts under a watchdog, then keeps receiving until a
 * redirect, an error or a stop sends it back to connecting. Subclasses supply connect, receive,
 * closeConnection and sendKeepalive, and may override the on* hooks. start creates the thread once
 * and afterwards only resumes it, while requestDisconnect raises a flag that the loop turns into
 * state 10 after its current step. Keepalive and watchdog timers exist only while online is set
 * and run only while a session is open.
 */
package app.auth2;

import java.io.EOFException;
import java.util.Vector;

public abstract class TransactionWorker implements Runnable {
   /**
    * A receive result that means "nothing arrived". With online set, it wakes the watchdog timer
    * instead of ending the session.
    */
   public static final Object NO_DATA = new Object();
   private TransactionWatchdog connectWatchdog;
   /**
    * Connect attempts left for currentUrl. It is set to retryLimit (3) for a new URL,
    * redirectRetries (3) after a redirect, receiveErrorRetries (5) after a receive error, or
    * resumeRetries (1) when resuming from a stop.
    */
   private int retriesLeft;
   private int retryLimit = 3;
   private int receiveErrorRetries = 5;
   private int resumeRetries = 1;
   private int redirectRetries = 3;
   private int connectTimeout = 2000;
   private long nextUrlDelay = 100L;
   private long retryDelay = 2000L;
   private long receiveErrorDelay = 100L;
   private long keepaliveInterval = 30000L;
   private long watchdogTimeout = 60000L;
   private final int readTimeout = 15000;
   /**
    * When set, createTimers builds the keepalive and watchdog timers, and when clear both are
    * null. For that reason each use of the timers is guarded by this flag.
    */
   public ThreadSafeFlag online;
   public Vector urls;
   /**
    * Worker state: 3 picks a URL, 4 connects, 6 receives, 1 idles after every URL failed, and 10
    * is stopped.
    */
   private ThreadSafeInt state;
   private ThreadSafeFlag running;
   private ThreadSafeFlag workFlag;
   private ThreadSafeFlag stopRequested;
   private ThreadSafeFlag sessionOpen;
   /**
    * The monitor the worker waits on in states 1 and 10. resume and requestDisconnect notify it.
    */
   private final Object idleLock;
   private final Object retryLock;
   /**
    * Guards lastError. wakeWaiter notifies it after a successful connect, when going idle and on
    * stop.
    */
   private final Object errorLock;
   private Keepalive keepaliveTimer;
   public Watchdog watchdogTimer;
   private Thread worker;
   private Exception lastError;
   /**
    * Position in urls of the next URL that state 3 will take.
    */
   private int urlIndex;
   private String currentUrl;

   public TransactionWorker() {
      this.online = new ThreadSafeFlag();
      this.urls = new Vector<>();
      this.state = new ThreadSafeInt();
      this.running = new ThreadSafeFlag();
      this.workFlag = new ThreadSafeFlag();
      this.stopRequested = new ThreadSafeFlag();
      this.sessionOpen = new ThreadSafeFlag();
      this.idleLock = new Object();
      this.retryLock = new Object();
      this.errorLock = new Object();
      this.keepaliveTimer = null;
      this.watchdogTimer = null;
      this.worker = null;
      this.lastError = null;
      this.online.clear();
      this.urlIndex = 0;
      // Starting in state 3 makes the first loop pass pick a URL. Because online is still clear,
      // createTimers leaves both timers null until reset is called.
      this.state.setValue(3);
      this.createTimers();
      this.workFlag.set();
      this.sessionOpen.clear();
      this.stopRequested.clear();
      this.running.set();
   }

   private void setLastError(Exception error) {
      synchronized(this.errorLock) {
         this.lastError = error;
      }
   }

   private void wakeWaiter() {
      Object lock = this.errorLock;
      synchronized(lock) {
         this.errorLock.notify();
      }
   }

   /**
    * Stops both timers, each on its own, so a failing stop leaves the other one stopped too.
    */
   private void stopTimers() {
      try {
         this.watchdogTimer.stop();
      } catch (Exception ignored) {
         ;
      }

      try {
         this.keepaliveTimer.stop();
      } catch (Exception ignored) {
         ;
      }
   }

   /**
    * Closes the connection; a failure to close is ignored.
    */
   private void closeQuietly() {
      try {
         this.closeConnection();
      } catch (Throwable ignored) {
         ;
      }
   }

   /**
    * Ends the open session: the timers (which exist only while online is set) stop and the
    * connection closes.
    */
   private void endSession() {
      if(this.online.isSet()) {
         this.stopTimers();
      }

      this.closeQuietly();
      this.sessionOpen.clear();
   }

   private void stopConnectWatchdog() {
      try {
         this.connectWatchdog.stop();
      } catch (Exception ignored) {
         ;
      }
   }

   /**
    * A timed wait on retryLock, so requestDisconnect can end the delay early by notifying it.
    */
   private void waitBeforeRetry(long delay) {
      synchronized(this.retryLock) {
         try {
            this.retryLock.wait(delay);
         } catch (Exception ignored) {
            ;
         }
      }
   }

   private void startTimers() {
      // The timers start only when a session is open and online mode is on. If either start fails,
      // both are stopped.
      if(this.sessionOpen.isSet() && this.online.isSet()) {
         try {
            this.keepaliveTimer.start();
            this.watchdogTimer.start();
         } catch (Exception ex) {
            this.stopTimers();
         }
      }

   }

   final void createTimers() {
      if(this.online.isSet()) {
         this.keepaliveTimer = new Keepalive(this.keepaliveInterval);
         this.watchdogTimer = new Watchdog(this.watchdogTimeout);
      } else {
         this.keepaliveTimer = null;
         this.watchdogTimer = null;
      }

   }

   /**
    * Clears any pending stop and sets workFlag before notifying. The waits in states 1 and 10
    * check these flags under idleLock, so a notify that arrives before the wait is not lost.
    */
   private synchronized void resume() throws Exception {
      this.stopRequested.clear();
      this.workFlag.set();
      Object lock = this.idleLock;
      synchronized(lock) {
         this.idleLock.notify();
      }
   }

   public final void reset() {
      // Turns online mode on with the default intervals. Any old timers are stopped first, then
      // new ones are built, and they start only if a session is already open.
      if(this.online.isSet()) {
         this.stopTimers();
      }

      this.online.set();
      this.keepaliveInterval = 30000L;
      this.watchdogTimeout = 60000L;
      this.createTimers();
      this.startTimers();
   }

   public final synchronized void start() throws Exception {
      // The first call creates and starts the worker thread. Later calls only resume the loop.
      if(this.worker == null) {
         this.worker = new Thread(this);
         this.worker.start();
         return;
      }

      this.resume();
   }

   public final synchronized void requestDisconnect() {
      // Does nothing in state 10. Otherwise it flags the stop, closes the connection at once,
      // wakes the idle wait of state 1 and cuts short any retry delay. The loop itself then
      // completes the stop.
      if(this.state.getValue() != 10) {
         this.stopRequested.set();

         this.closeQuietly();

         if(this.state.getValue() == 1) {
            Object idle = this.idleLock;
            synchronized(idle) {
               this.idleLock.notify();
            }
         }

         Object retry = this.retryLock;
         synchronized(retry) {
            this.retryLock.notify();
         }
      }
   }

   public final void refreshKeepalive() {
      if(this.online.isSet()) {
         // Calls wakeUp on the keepalive timer only in online mode, because otherwise the timer is
         // null.
         this.keepaliveTimer.wakeUp();
      }

   }

   // Worker loop: 3 picks the next URL, 4 connects with retries, 6 receives, 1 idles after all URLs failed, 10 is stopped.
   @Override
   public void run() {
      while(this.running.isSet()) {
         switch(this.state.getValue()) {
         case 1:
            // Every URL failed. The worker reports through wakeWaiter and onConnected, then sleeps
            // until start sets workFlag or a stop is requested. Without a stop it goes through the
            // URL list again from state 3.
            this.workFlag.clear();

            try {
               this.wakeWaiter();

               try {
                  this.onConnected();
               } catch (Throwable ignored) {
                  ;
               }

               Object idle = this.idleLock;
               synchronized(idle) {
                  while(!this.workFlag.isSet() && !this.stopRequested.isSet()) {
                     this.idleLock.wait();
                  }
               }

               if(!this.stopRequested.isSet()) {
                  this.state.setValue(3);
               }
            } catch (Exception ignored) {
               ;
            }
            break;
         case 2:
         case 5:
         case 7:
         case 8:
         case 9:
         default:
            break;
         case 3:
            this.workFlag.set();

            // The index wraps around. For example, with two URLs and urlIndex 2, urls[0] is taken
            // and urlIndex becomes 1.
            if(this.urlIndex >= this.urls.size()) {
               this.urlIndex = 0;
            }

            this.currentUrl = (String)this.urls.elementAt(this.urlIndex);
            ++this.urlIndex;
            this.retriesLeft = this.retryLimit;
            this.state.setValue(4);
            break;
         case 4:
            this.workFlag.set();
            // Each pass makes one attempt while the URL is non-empty and attempts remain. A
            // TransactionWatchdog guards the connect, and its TimeoutCallback closes the
            // connection and calls onTimeout.
            if(this.currentUrl != null && this.currentUrl.length() > 0 && this.retriesLeft > 0) {
               --this.retriesLeft;

               try {
                  this.connectWatchdog = new TransactionWatchdog(new TimeoutCallback(this));
                  this.connectWatchdog.start();
               } catch (Exception ex) {
                  this.stopConnectWatchdog();
               }

               try {
                  this.connect(this.currentUrl);
                  // On success, urlIndex goes back to 0, so a later failure starts again from the
                  // top of the list. The state becomes 6, and onSessionStarted runs afterwards in
                  // its own try, so anything it throws does not count as a failed connect.
                  this.stopConnectWatchdog();
                  this.workFlag.clear();
                  this.sessionOpen.set();
                  this.urlIndex = 0;
                  this.startTimers();
                  this.setLastError((Exception)null);
                  this.wakeWaiter();
                  this.state.setValue(6);
               } catch (Exception ex) {
                  // On failure, the error is recorded and the connection closed. The worker then
                  // waits retryDelay (2000 ms) unless a stop is pending. The state stays 4, so the
                  // next pass retries until retriesLeft reaches 0.
                  this.setLastError(ex);
                  this.stopConnectWatchdog();
                  this.closeQuietly();
                  if(!this.stopRequested.isSet()) {
                     this.waitBeforeRetry(this.retryDelay);
                  }
                  break;
               }

               try {
                  this.onSessionStarted();
               } catch (Throwable ignored) {
                  ;
               }
            } else if(this.urlIndex < this.urls.size()) {
               this.state.setValue(3);
               if(!this.stopRequested.isSet()) {
                  this.waitBeforeRetry(this.nextUrlDelay);
               }
            } else {
               this.urlIndex = 0;
               this.state.setValue(1);
            }
            break;
         case 6:
            try {
               // A String result is a redirect: the session ends and the string becomes the URL,
               // with up to redirectRetries attempts. NO_DATA wakes the watchdog in online mode.
               // Null and any other object leave the worker in state 6.
               Object received = this.receive();
               if(received != null) {
                  if(received instanceof String) {
                     this.endSession();
                     this.currentUrl = (String)received;
                     this.retriesLeft = this.redirectRetries;
                     this.state.setValue(4);
                  } else if(received.equals(NO_DATA) && this.online.isSet()) {
                     this.watchdogTimer.wakeUp();
                  }
               }
            } catch (Exception ex) {
               // A receive error during a stop is left to the stop handling below. Otherwise the
               // session ends and the same URL is retried up to 5 times after receiveErrorDelay
               // (100 ms).
               if(!this.stopRequested.isSet()) {
                  this.endSession();
                  this.retriesLeft = this.receiveErrorRetries;
                  this.state.setValue(4);
                  this.waitBeforeRetry(this.receiveErrorDelay);
               }
            }
            break;
         case 10:
            // Stopped. The worker reports an EOFException as the last error and waits until resume
            // sets workFlag. It then reconnects to currentUrl with one attempt, unless another
            // stop is pending.
            try {
               this.setLastError(new EOFException());
               this.wakeWaiter();
               Object idle = this.idleLock;
               synchronized(idle) {
                  while(!this.workFlag.isSet()) {
                     this.idleLock.wait();
                  }
               }

               if(!this.stopRequested.isSet()) {
                  this.retriesLeft = this.resumeRetries;
                  this.state.setValue(4);
               }
            } catch (Exception ignored) {
               ;
            }
         }

         // Every stop is finished here whatever state ran. State 1 has no open session, so the
         // timer and connection shutdown is skipped for it. A resume that came before the stop
         // is dropped, so state 10 waits for the next one.
         if(this.stopRequested.isSet()) {
            this.stopRequested.clear();
            if(this.state.getValue() != 10) {
               if(this.state.getValue() != 1) {
                  this.endSession();
               }
               this.workFlag.clear();

               this.state.setValue(10);

               try {
                  this.onStopped();
               } catch (Throwable ignored) {
                  ;
               }
            }
         }
      }

   }

   /**
    * Returns a String to redirect, NO_DATA when nothing arrived, or anything else, including null,
    * to keep receiving. A throw counts as a lost connection.
    */
   protected abstract Object receive() throws Exception;

   /**
    * Called on the worker thread each time it goes idle in state 1. Anything it throws is ignored.
    */
   public void onConnected() {
   }

   /**
    * Called on the worker thread after each successful connect, once state 6 is already set.
    */
   public void onSessionStarted() {
   }

   /**
    * Called by TimeoutCallback after it has tried to close the connection.
    */
   public void onTimeout() {
   }

   /**
    * A throw counts as one failed attempt for the URL.
    */
   protected abstract void connect(String url) throws Exception;

   /**
    * Called from the worker thread, from requestDisconnect, from both timers and from
    * TimeoutCallback, and possibly several times for one session.
    */
   protected abstract void closeConnection();

   /**
    * Called once for each stop, after the state has become 10.
    */
   public void onStopped() {
   }

   /**
    * Called by the Keepalive timer. A throw makes the timer close the connection.
    */
   protected abstract void sendKeepalive() throws Exception;

   /**
    * The online watchdog, built with watchdogTimeout (60000 ms by default). Its work closes the
    * connection, and state 6 calls wakeUp on it whenever receive returns NO_DATA.
    */
   public final class Watchdog extends PeriodicTask {
      public Watchdog(long timeout) {
         super(timeout, "TransaktWatchdog-" + System.currentTimeMillis());
      }

      @Override
      public final void doWork() {
         TransactionWorker.this.closeQuietly();

      }
   }

   /**
    * The online keepalive, built with keepaliveInterval (30000 ms by default). Its work sends a
    * keepalive, and if that fails it closes the connection instead.
    */
   final class Keepalive extends PeriodicTask {
      public Keepalive(long interval) {
         super(interval, "TransaktKeepalive-" + System.currentTimeMillis());
      }

      @Override
      public final void doWork() {
         try {
            TransactionWorker.this.sendKeepalive();
         } catch (Exception ex) {
            TransactionWorker.this.closeQuietly();
         }

      }
   }
}
