package syretix.gumunda.cgui;

import java.sql.Connection;

import javax.swing.JFrame;

/**
 * Main window of the host application. It holds the database connection and the login session id
 * that panels such as AttributePanel read when they are built.
 */
public class GumundaMainFrame extends JFrame
{
    protected Connection m_conn;
    protected long m_sessionid = -1;

    public GumundaMainFrame(Connection conn, long sessionid)
    {
        m_conn = conn;
        m_sessionid = sessionid;
    }

    public Connection getConnection()
    {
        return m_conn;
    }

    public long getSessionID()
    {
        return m_sessionid;
    }
}
