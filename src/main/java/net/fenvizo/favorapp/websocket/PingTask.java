package net.fenvizo.favorapp.websocket;

import java.util.TimerTask;

// Sends a ping on each run and reconnects after three pings without a pong.
class PingTask extends TimerTask {

    final WebSocketService service;

    PingTask(WebSocketService webSocketService) {
        this.service = webSocketService;
    }

    @Override
    public void run() {

        // Clearing this cancels any pending onException recovery.
        service.exceptionCount = 0;

        // Reconnects on the fourth run, 15 s after an unanswered ping.
        if (!service.isPongReceived && service.pingCount >= 3) {
            service.pingCount = 0;
            service.reconnect();
        }
        if (service.isPongReceived) {
            service.isPongReceived = false;
            service.pingCount = 0;
        }
        WebSocketService.webSocketClient.sendPing(new byte[0]);
        service.pingCount++;
    }
}
