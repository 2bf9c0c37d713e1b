/*
 * Timer task that, on each run, only sends empty message 100 to the given service's handler and
 * leaves the handling to it.
 */
package app.timer;

import com.beldarex.screenrecorder.service.RecordService;

import java.util.TimerTask;

public class RecordTimerTask extends TimerTask {

	public final RecordService service;

	public RecordTimerTask(RecordService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.handler.sendEmptyMessage(100);
	}
}
