// Stand-in for the missing host application server: an entry of the host's configuration menu.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class ConfigurationInfo
{
    public final String label;
    public final String parentLabel;

    public ConfigurationInfo(int type, String label, String parentLabel, boolean flag)
    {
        this.label = label;
        this.parentLabel = parentLabel;
    }

    public abstract PDMaskInformation getMaskInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException;
}
