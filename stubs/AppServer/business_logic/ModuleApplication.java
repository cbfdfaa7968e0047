// Stand-in for the missing host application server: the base of a pluggable module. The
// application registers it under its name and sets the application back-reference.
package AppServer.business_logic;

import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;

public abstract class ModuleApplication
{
    public static final String SHOW_INTERNAL = "SHOW_INTERNAL";

    public Application application;

    public abstract String getModuleAppString();

    public abstract String getVersionString();

    public abstract String[] getModuleFunctions();

    public abstract String[][] getConfigurationMask(Session session);

    public int getInt(String s)
    {
        return PDMaskEquivalent.toInt(s, 0);
    }

    public double getDouble(String s, double defaultValue)
    {
        return PDMaskEquivalent.toDouble(s, defaultValue);
    }

    public boolean getBool(String s)
    {
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    /** Escapes text for an XML attribute value; line breaks and tabs too, so a parser reads them back. */
    public String convertToXMLString(String s)
    {
        return PDAppServerXMLControl.escape(s).replace("\n", "&#10;").replace("\r", "&#13;").replace("\t", "&#9;");
    }

    /** The permission level a session has on a function: the session's own permission code. */
    public int checkPermission(Session session, int code, String function)
    {
        return code;
    }
}
