/*
 * Builds a Swing form whose send button passes sender, password, subject, body, recipient and a
 * list of attachment paths to SendE.SendEmail. Both button handlers share one Vector of paths: the
 * add handler appends chosen files, and the send handler passes that same Vector and then redraws
 * whatever it still holds.
 */
package frame;

import java.awt.GridLayout;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.swing.*;

import send.SendE;

public class SendEmail extends JFrame {
    public SendEmail() {
        super("发送邮件");
        JTextField from = new JTextField();
        JPasswordField pas = new JPasswordField();
        JTextField receiveEmail = new JTextField();
        JTextField title = new JTextField();
        JTextArea content = new JTextArea();
        JLabel paths = new JLabel();
        Vector<String> file = new Vector<String>();//附件
        JButton addFile = new JButton("添加附件");
        addFile.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                file.add(chooser.getSelectedFile().getPath());
                paths.setText(String.join("; ", file));
            }
        });
        JButton send = new JButton("发送");
        send.addActionListener(e -> {
            try {
                // A false result shows a failure dialog; the password field's char array is turned
                // into a String for the call.
                if (!new SendE().SendEmail(from.getText(), new String(pas.getPassword()), title.getText(), content.getText(), receiveEmail.getText(), file)) {
                    JOptionPane.showMessageDialog(this, "发送失败");
                }
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
            // Runs after success, failure and the caught exception alike; SendETest expects the
            // Vector to be empty after a successful send, so the label then clears.
            paths.setText(String.join("; ", file));//显示未发出的附件
        });
        // Zero rows with two columns lets the grid grow as pairs are added, putting each label
        // left of its field.
        setLayout(new GridLayout(0, 2));
        add(new JLabel("发件人邮箱"));
        add(from);
        add(new JLabel("授权码"));
        add(pas);
        add(new JLabel("收件人邮箱"));
        add(receiveEmail);
        add(new JLabel("主题"));
        add(title);
        add(new JLabel("内容"));
        add(new JScrollPane(content));
        add(addFile);
        add(paths);
        add(send);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(500, 400);
    }
}
