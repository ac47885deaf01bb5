/*
 * Sends one text message per call over the Wireless Messaging API and leaves the outcome in public
 * fields for callers to read afterwards.
 */
package zaldelor.sms;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SendSMS
{
    String addr = "sms://+15555550100";
    public int count = 0;
    public boolean ok = false;
    public String status = "Initialized";
    public String error = "";

    public SendSMS()
    {
        this.count = 0;
    }
    
    public void set_sms_number(String sn)
    {
        // The caller passes the number without the scheme, which is prefixed here.
        addr = "sms://" + sn;
    }
    
    public void send_PRS_message(String pmsg)
    {
        MessageConnection conn = null;
        TextMessage msg;
        try
        {
            // Failure values are set first, so any exception below leaves them describing a failed
            // send.
            ok = false;
            status = "SMS failed";
            conn = (MessageConnection) Connector.open(addr);
            msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            msg.setPayloadText(pmsg); 
            conn.send(msg);
            conn.close();
            status = "SMS sent";
            ok = true;
        } catch (Exception e)
        {
            // Error is not cleared on success, so it keeps the last failure's text.
            error = e.toString();
            // A send that fails after the open still closes the connection.
            try { if (conn != null) conn.close(); } catch (Exception e2) {}
        }
    }
}
