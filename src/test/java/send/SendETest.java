/*
 * Exercises SendE against an in-process GreenMail SMTPS server that the rule starts for each test.
 * The send helper registers the account me@localhost with password secret, points mail.smtp.host
 * and mail.smtp.port at that server, and installs a default TLS context built on GreenMail's
 * DummyTrustManager so the server's certificate is accepted. The tests then check the return value
 * and what the server received.
 */
package send;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.DummyTrustManager;
import com.icegreen.greenmail.util.ServerSetupTest;

public class SendETest {
    @Rule
    public GreenMailRule mail = new GreenMailRule(ServerSetupTest.SMTPS);

    private boolean send(String pas, String receiveEmail, Vector<String> file) throws Exception {
        mail.setUser("me@localhost", "me@localhost", "secret");
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", "" + ServerSetupTest.SMTPS.getPort());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] {new DummyTrustManager()}, null);
        SSLContext.setDefault(ssl);
        return new SendE().SendEmail("me@localhost", pas, "主题 测试", "正文", receiveEmail, file);
    }

    @Test
    public void sendsTextAndFiles() throws Exception {
        Vector<String> file = new Vector<String>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("att", ".txt");
            f.deleteOnExit();
            Files.write(f.toPath(), ("file" + i).getBytes());
            file.add(f.getPath());
        }
        // Copied before sending because a successful send leaves the passed Vector empty, as
        // asserted at the end; the copy keeps the paths to compare against.
        Vector<String> sent = new Vector<String>(file);
        assertFalse(send("wrong", "you@localhost", file));
        assertTrue(send("secret", "you@localhost", file));
        MimeMessage[] got = mail.getReceivedMessages();
        // Only one message arrives, because the wrong-password attempt delivered nothing.
        assertEquals(1, got.length);
        assertEquals("主题 测试", got[0].getSubject());
        Multipart mp = (Multipart) got[0].getContent();
        // One text body part plus the two attachments, in the order their paths were added.
        assertEquals(3, mp.getCount());
        assertEquals("正文", mp.getBodyPart(0).getContent());
        for (int i = 0; i < 2; i++) {
            Part p = mp.getBodyPart(i + 1);
            assertEquals(sent.get(i), p.getFileName());
            assertEquals("file" + i, p.getContent());
        }
        assertTrue(file.isEmpty());
    }

    @Test
    public void refusedLoginOrBadAddressSendsNothing() throws Exception {
        assertFalse(send("wrong", "you@localhost", new Vector<String>()));
        // An empty recipient address also yields false, even with the right password.
        assertFalse(send("secret", "", new Vector<String>()));
        assertEquals(0, mail.getReceivedMessages().length);
    }
}
