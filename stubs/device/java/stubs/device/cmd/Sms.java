// Part of the device stand-in (stubs/device): "sms NUMBER TEXT", a text message arrives on SIM 1. The phone's
// messaging app writes it to the inbox (unread, unseen, in the thread of that number), and the system sends
// SMS_RECEIVED with the message's PDUs as the network delivered them (3GPP SMS-DELIVER: GSM 7-bit, or UCS-2 when
// the text needs it, in concatenated parts when it is long).
package stubs.device.cmd;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;

import com.android.internal.telephony.GsmAlphabet;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubs.device.Device;
import stubs.device.DeviceCommand;
import stubs.device.Phone;

public class Sms implements DeviceCommand {
    static final String SERVICE_CENTER = "+8613800100500";

    @Override
    public String run(Device device, String[] args) {
        if (args.length < 2) {
            return "usage: sms NUMBER TEXT";
        }
        String from = args[0];
        String text = String.join(" ", Arrays.asList(args).subList(1, args.length));
        long now = Phone.now();
        ContentValues v = new ContentValues();
        v.put(Telephony.Sms.ADDRESS, from);
        v.put(Telephony.Sms.BODY, text);
        v.put(Telephony.Sms.DATE, now);
        v.put(Telephony.Sms.DATE_SENT, now - 2000);
        v.put(Telephony.Sms.READ, 0);
        v.put(Telephony.Sms.SEEN, 0);
        v.put(Telephony.Sms.PROTOCOL, 0);
        v.put(Telephony.Sms.SERVICE_CENTER, SERVICE_CENTER);
        v.put(Telephony.Sms.SUBSCRIPTION_ID, 1);
        Uri row = device.app().getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, v);
        byte[][] pdus = pdus(from, text, now - 2000);
        device.app().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", (Object[]) pdus).putExtra("format", "3gpp")
                .putExtra("subscription", 1).putExtra("android.telephony.extra.SUBSCRIPTION_INDEX", 1)
                .putExtra("slot", 0).putExtra("phone", 0));
        device.waitSeconds(0.5);
        String name = Phone.contactName(device, from);
        return "sms: from " + (name != null ? name + " " : "") + from + ": " + text + " (" + row + ", "
                + pdus.length + " PDU" + (pdus.length > 1 ? "s" : "") + ")";
    }

    /** The SMS-DELIVER PDUs of a message from a number, sent at a time. */
    public static byte[][] pdus(String from, String text, long sent) {
        byte[] septets = null;
        try {
            septets = GsmAlphabet.stringToGsm7BitPacked(text);
        } catch (Exception e) {
            // not in the GSM alphabet: UCS-2
        }
        boolean gsm = septets != null && (septets[0] & 0xff) == text.length();
        int single = gsm ? 160 : 70;
        int part = gsm ? 153 : 67;
        if (text.length() <= single) {
            return new byte[][]{pdu(from, text, sent, gsm, null)};
        }
        List<byte[]> out = new ArrayList<byte[]>();
        int total = (text.length() + part - 1) / part;
        int ref = (int) (sent & 0xff);
        for (int i = 0; i < total; i++) {
            byte[] udh = {0x00, 0x03, (byte) ref, (byte) total, (byte) (i + 1)};
            out.add(pdu(from, text.substring(i * part, Math.min(text.length(), (i + 1) * part)), sent, gsm, udh));
        }
        return out.toArray(new byte[0][]);
    }

    private static byte[] pdu(String from, String text, long sent, boolean gsm, byte[] udh) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] sca = address(SERVICE_CENTER);
        out.write(sca.length - 1);
        out.write(sca, 1, sca.length - 1);
        out.write(0x04 | (udh != null ? 0x40 : 0));
        byte[] oa = address(from);
        out.write(oa, 0, oa.length);
        out.write(0x00);
        out.write(gsm ? 0x00 : 0x08);
        out.write(timestamp(sent), 0, 7);
        if (gsm) {
            byte[] ud = packedWithHeader(text, udh);
            out.write(ud, 0, ud.length);
        } else {
            byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
            int headerLength = udh == null ? 0 : udh.length + 1;
            out.write(headerLength + body.length);
            if (udh != null) {
                out.write(udh.length);
                out.write(udh, 0, udh.length);
            }
            out.write(body, 0, body.length);
        }
        return out.toByteArray();
    }

    private static byte[] packedWithHeader(String text, byte[] udh) {
        try {
            return udh == null ? GsmAlphabet.stringToGsm7BitPacked(text) : GsmAlphabet.stringToGsm7BitPackedWithHeader(text, udh);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An address field: digit count, type (0x91 international, 0x81 unknown), the digits as swapped BCD. */
    private static byte[] address(String number) {
        boolean international = number.startsWith("+");
        String digits = number.replaceAll("[^0-9*#]", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(digits.length());
        out.write(international ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int lo = bcd(digits.charAt(i));
            int hi = i + 1 < digits.length() ? bcd(digits.charAt(i + 1)) : 0xf;
            out.write(hi << 4 | lo);
        }
        return out.toByteArray();
    }

    private static int bcd(char c) {
        return c == '*' ? 0xa : c == '#' ? 0xb : c - '0';
    }

    /** The service centre time stamp: year, month, day, hour, minute, second, zone (quarter hours), swapped BCD. */
    private static byte[] timestamp(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int quarters = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / (15 * 60 * 1000);
        int[] v = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), Math.abs(quarters)};
        byte[] out = new byte[7];
        for (int i = 0; i < 7; i++) {
            out[i] = (byte) ((v[i] % 10) << 4 | v[i] / 10);
        }
        if (quarters < 0) {
            out[6] |= 0x08;
        }
        return out;
    }
}
