// Stand-in for the missing host application server: the base of every mask (screen). A mask is
// created by Application.getMask, its controls register with it, and its handlers and callbacks
// are called by name through the application's dispatcher.
package AppServer.display_logic;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PDMaskEquivalent
{
    public static final String VISIBLE_STATE_HIDDEN = "hidden";
    public static final String VISIBLE_STATE_ENABLED = "enabled";
    public static final int PERMISSION_ACCESS_DENIED = 0;

    public Application application;
    private final String instance;
    private final Map<String, PDAppServerXMLControl> controls = new LinkedHashMap<>();
    private final Hashtable<String, String> maskParams = new Hashtable<>();

    public PDMaskEquivalent(String instanceName, FileManager fm)
    {
        this.instance = instanceName;
    }

    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public void registerControl(PDAppServerXMLControl control)
    {
        controls.put(control.name, control);
    }

    public PDAppServerXMLControl getControl(String name)
    {
        return controls.get(name);
    }

    public static PDAppServerList getListDatasource(Session session, String name)
    {
        return (PDAppServerList) session.getDatasource(name);
    }

    public static PDAppServerRecord getRecordDatasource(Session session, String name)
    {
        return (PDAppServerRecord) session.getDatasource(name);
    }

    public String getInstance()
    {
        return instance;
    }

    public String getMaskLayout()
    {
        StringBuilder sb = new StringBuilder("<mask class=\"" + getClass().getSimpleName() + "\" instance=\"" + instance + "\">");
        for (PDAppServerXMLControl control : controls.values())
            sb.append(control.layout());
        return sb.append("</mask>").toString();
    }

    public String getMaskStringParam(String key)
    {
        return maskParams.getOrDefault(key, "");
    }

    public void addMaskParam(String key, String value)
    {
        maskParams.put(key, value);
    }

    /** Calls the "instance.method" callback; the callee finds this mask's params in its params. */
    public void callbackFunction(String callback, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException
    {
        params.putAll(maskParams);
        application.callback(callback, session, params, xmlContainer);
    }

    public int getInt(String s)
    {
        return toInt(s, 0);
    }

    public int getInt(String s, int defaultValue)
    {
        return toInt(s, defaultValue);
    }

    public double getDouble(String s)
    {
        return toDouble(s, 0);
    }

    /** Lenient parse: empty or unparsable text gives the default. */
    public static int toInt(String s, int defaultValue)
    {
        try
        {
            return Integer.parseInt(s.trim());
        }
        catch (RuntimeException e)
        {
            return defaultValue;
        }
    }

    /** Lenient parse that reads both "12.50" and "12,50"; empty or unparsable text gives the default. */
    public static double toDouble(String s, double defaultValue)
    {
        try
        {
            return Double.parseDouble(s.trim().replace(',', '.'));
        }
        catch (RuntimeException e)
        {
            return defaultValue;
        }
    }

    public String getDate(Locale locale, String pattern)
    {
        return new SimpleDateFormat(pattern, locale).format(new Date());
    }

    public void sendMessage(XMLDisplayPluginContainer xmlContainer, String text)
    {
        application.sendMessage(instance, text, null, null, xmlContainer);
    }

    public void showMaskWindow(int x, int y, int w, int h, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6,
                               boolean b7, int i, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException
    {
        show(session, params, xmlContainer);
    }

    public void showInternalMaskWindow(String parentInstance, int x, int y, int w, int h, Session session, Hashtable params,
                                       XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        show(session, params, xmlContainer);
    }

    public void closeInternalMaskWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    {
        application.closeMask(this, session, params, xmlContainer);
    }

    public void closeMaskWindow(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    {
        application.closeMask(this, session, params, xmlContainer);
    }

    /** Called when the mask is closed, after it was dropped from the session's open masks. */
    public void dispose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
    {
    }
}
