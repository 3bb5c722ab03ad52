/*
 * Timer task that runs one event poll per tick. Any throwable is swallowed, so the Timer thread
 * survives and later ticks still fire.
 */
package app.asset;

import java.util.TimerTask;

class PollTask extends TimerTask { 
    
    final SubscribeCallback owner;
    
    PollTask(SubscribeCallback owner){
        this.owner = owner;
    }
    
    @Override
    public void run() { 
        try {
            EventPump.sendSelections();
        }catch(Throwable t){
            // Ignore bad polls
        }
    } 
}
