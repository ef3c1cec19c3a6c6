/*
 * Sends one email over SMTP with SSL, logging in with the sender's address and password. The body
 * is plain UTF-8 text, followed by one attachment for each file path in the vector. The host and
 * port come from system properties and default to smtp.qq.com on port 465. The method returns true
 * after a successful send and false when a MessagingException is thrown; on success it also
 * empties the caller's vector.
 */
package send;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class SendE {
    /**
     * Any MessagingException, such as a malformed address or a failed login, is printed and turns
     * into false, and the vector is then left as it was. An UnsupportedEncodingException from
     * encoding a file name is thrown to the caller.
     */
    public boolean SendEmail(String from,String pas,String title,String content,String receiveEmail,Vector file) throws UnsupportedEncodingException {
        final String FROM_ADRESS=from;
        final String FROM_PWD=pas;
        final String HOST = System.getProperty("mail.smtp.host", "smtp.qq.com");
        try {
            // 邮件
            Properties props = new Properties();
            props.put("mail.smtp.host", HOST); // 设置系统邮件服务器
            props.put("mail.smtp.auth", "true"); // 身份认证
            final String smtpPort = System.getProperty("mail.smtp.port", "465");
            // The SSL socket factory makes the connection encrypted from the first byte, so the
            // port must be an SSL port such as 465, and socketFactory.port has to match
            // mail.smtp.port.
            props.setProperty("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.setProperty("mail.smtp.port", smtpPort);
            props.setProperty("mail.smtp.socketFactory.port", smtpPort);
            // Because mail.smtp.auth is true, the transport asks this authenticator for the
            // captured address and password when it logs in.
            Session sendMailSession = Session.getInstance(props, new Authenticator() {
                @Override
                public PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(FROM_ADRESS, FROM_PWD); // 用户名、密码
                }
            });
            Message newMessage = new MimeMessage(sendMailSession);//用与发送
            newMessage.setFrom(new InternetAddress(FROM_ADRESS)); // 发件人
            newMessage.setSubject("主题");

            newMessage.setRecipient(Message.RecipientType.TO, new InternetAddress(receiveEmail));//发给
            newMessage.setSubject(title);//信息的主题
            Multipart mp = new MimeMultipart();
            MimeBodyPart mbp = new MimeBodyPart();
            mbp.setContent(content, "text/plain;charset=utf-8");//内容
            mp.addBodyPart(mbp);
            if(!file.isEmpty()) {
                // The toString of each element is used as a file path, and the whole path string,
                // MIME-encoded when it holds non-ASCII characters, becomes the attachment's file
                // name.
                Enumeration eFile = file.elements();
                while (eFile.hasMoreElements()) {
                    mbp = new MimeBodyPart();
                    String fileName=eFile.nextElement().toString();
                    FileDataSource fileDataSource = new FileDataSource(fileName);
                    mbp.setDataHandler(new DataHandler(fileDataSource));
                    mbp.setFileName(MimeUtility.encodeText(fileName));
                    mp.addBodyPart(mbp);
                }
            }
            newMessage.setSentDate(new Date());
            newMessage.setText(content);
            // The multipart replaces the body that setText set, so what is sent is the text part
            // plus the attachments.
            newMessage.setContent(mp);
            newMessage.saveChanges();//存储变化

            // 调试输出会记录登录凭据，因此关闭
            sendMailSession.setDebug(false);
            Transport.send(newMessage);
            // The caller's vector is emptied only after Transport.send returns without an
            // exception.
            file.removeAllElements();
        } catch (MessagingException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
