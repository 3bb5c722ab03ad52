/*
 * Polls the server for events on behalf of a process-wide list of listeners. subscribe starts a
 * server subscription, and its reply handler starts a timer whose PollTask calls sendSelections.
 * That method gathers every listener's selections into one system.events.next request, and
 * dispatchAll hands each returned event to the listeners it matches. All state is static and
 * shared with SubscribeCallback and UnsubscribeCallback, which set or clear the timer and the
 * flags.
 */
package app.asset;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class EventPump {

    /**
     * subscribed only becomes true in the subscribe reply. polling stops a new poll from starting
     * while one is outstanding.
     */
    static boolean subscribed = false;
    static boolean polling = false;

    static Timer pollTimer = null;
    static long sequence = 1;

    private static List subscriptions = new LinkedList();
    
    public static void subscribe(){
        // Because the flag is set by the reply, each call made before the reply arrives sends
        // another subscribe request.
        if(subscribed)
            return;
        
        RequestTask task = new RequestTask("system.events.subscribe");
        task.setResultHandler(new SubscribeCallback());
        task.submit();
    }
    
    public static synchronized void unsubscribe(boolean remote){
        if(!subscribed)
            return;

        // With remote set, this waits for the server and lets UnsubscribeCallback clear the state.
        // Otherwise the timer stops and the flags clear at once, with no server call.
        if(remote){
            RequestTask task = new RequestTask("system.events.unsubscribe");
            task.setResultHandler(new UnsubscribeCallback());
            task.submit();
        }else{
            pollTimer.cancel();
            pollTimer = null;
            subscribed = false;
            polling = false;
        }
    }
    
    /**
     * A null listener is ignored and null is returned. The list allows duplicates, so a listener
     * added twice receives each event twice, and one removal drops only one copy.
     */
    public static EventListener addSubscription(EventListener subscription){
        if(subscription == null)
            return null;

        synchronized(subscriptions){
            subscriptions.add(subscription);
        }
        return subscription;
    }
    
    public static void removeSubscription(EventListener subscription){
        if(subscription == null)
            return;

        synchronized(subscriptions){
            subscriptions.remove(subscription);
        }
    }

    public static void sendSelections(){
        // No point polling without subscriptions
        if(subscriptions.isEmpty())
            return;
        
        if(polling)
            return;
        
        // Now set the flag to show that we're polling
        polling = true;
        
        // Collect all selections in a single request
        boolean required = false;
        ArgWriter args = SessionManager.newRequest();
        Object[] subs = subscribers();
        for(int i=0; i<subs.length; i++){
            EventListener sub = (EventListener) subs[i];
            List selections = sub.getSelections();
            // A listener with a null or empty list adds nothing. Example: a selection named
            // "metadata-document" whose qualifier passes its filter becomes a select element with
            // that type and an object argument carrying descend="true". A null qualifier sends the
            // type alone.
            if((selections != null) && !selections.isEmpty()){
                required = true;
                for(int j=0; j<selections.size(); j++){
                    EventSubscription selection = (EventSubscription) selections.get(j);
                    if(selection != null){
                        args.push("select");
                        args.add("type", selection.getName());
                        if(selection.getQualifier() != null){
                            if(selection.passesFilter()){
                                args.add("object", new String[]{"descend","true"}, selection.getQualifier());
                            }else{
                                args.add("object", selection.getQualifier());
                            }
                        }
                        args.pop();
                    }
                }
            }
        }

        // Short circuit: no need to call server
        if(!required){
            polling = false;
            return;
        }
        
        RequestTask task = new RequestTask("system.events.next");
        task.setArgs(args.document());
        task.setResultHandler(new EventConfigurator());
        // Once the request is sent, polling is still true when this method returns, so timer ticks
        // return early until the flag is cleared.
        task.submit();
    }
    
    static void dispatchAll(List events){
        for(int i=0; i<events.size(); i++){
            Event2 event = (Event2) events.get(i);
            dispatch(event);
        }
    }
    
    /**
     * A copy of the subscriptions taken under their lock. Callers ask each one for its selections
     * outside the lock, since getSelections can take the ListenerRegistry lock, which register
     * holds while calling addSubscription.
     */
    private static Object[] subscribers(){
        synchronized(subscriptions){
            return subscriptions.toArray();
        }
    }

    /**
     * Each listener receives an event at most once, on its first matching selection. A null entry
     * ends the scan of that listener's selections.
     */
    private static void dispatch(Event2 event){
        Object[] subs = subscribers();
        for(int i=0; i<subs.length; i++){
            EventListener listener = (EventListener) subs[i];
            List selections = listener.getSelections();
            if(selections != null){
                for(int j=0; j<selections.size(); j++){
                    EventSubscription selection = (EventSubscription) selections.get(j);
                    if(selection == null)
                        break;

                    if(event.matches(selection)){
                        listener.onEvent(event);
                        break;
                    }
                }
            }
        }
    }
}
