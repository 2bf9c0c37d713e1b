/*
 * Broadcasts recording, screenshot and file events as plain strings to java.util.Observer
 * instances through one lazily created shared object. Each notify method marks the object changed
 * and then hands its fixed string to the registered observers. Observers tell events apart by
 * comparing that argument. notifyEvent sends a caller-chosen string the same way.
 */
package app.binding;

import java.util.Observable;

public class RecordEventNotifier extends Observable {
    public static RecordEventNotifier instance;

    /**
     * setChanged must come before notifyObservers: Observable delivers nothing while unchanged,
     * and it clears the flag after each delivery.
     */
    public void notifyEvent(String event) {
        setChanged();
        notifyObservers(event);
    }

    public void notifyShotSetup() {
        setChanged();
        notifyObservers("shot_setup");
    }

    public void notifyShotStart() {
        setChanged();
        notifyObservers("shot_start");
    }

    public void notifyShotEnd() {
        setChanged();
        notifyObservers("shot_end");
    }

    public void notifyRecordSetup() {
        setChanged();
        notifyObservers("record_setup");
    }

    public void notifyStartRecord() {
        setChanged();
        notifyObservers("start_record");
    }

    public void notifyRecordStarted() {
        setChanged();
        notifyObservers("record_started");
    }

    public void notifyStopRecord() {
        setChanged();
        notifyObservers("stop_record");
    }

    public void notifyRecordStopped() {
        setChanged();
        notifyObservers("record_stopped");
    }

    public void notifyRecordSilent() {
        setChanged();
        notifyObservers("record_silent");
    }

    public void notifyRecordError() {
        setChanged();
        notifyObservers("record_error");
    }

    public void notifyOverFloatRemoved() {
        setChanged();
        notifyObservers("over_float_removed");
    }

    public void notifyVideoDeleted() {
        setChanged();
        notifyObservers("video_deleted");
    }

    public void notifyPictureDeleted() {
        setChanged();
        notifyObservers("picture_deleted");
    }

    /**
     * Creates the instance on the first call and returns that same stored object on later calls.
     */
    public static RecordEventNotifier getInstance(){
        if(instance == null){
            instance = new RecordEventNotifier();
        }

        return instance;
    }
}
