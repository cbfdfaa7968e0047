// Stand-in for the missing host application server: which mask class and instance to open.
package AppServer.display_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

import java.util.Hashtable;

public class PDMaskInformation
{
    private final Application application;
    private final String maskClassName;
    private final String instanceName;

    public PDMaskInformation(Application app, String maskClassName, String instanceName, int width, int height)
    {
        this.application = app;
        this.maskClassName = maskClassName;
        this.instanceName = instanceName;
    }

    public String getInstanceName()
    {
        return instanceName;
    }

    public PDMaskEquivalent getMaskInstance(String instanceName, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
        throws PDAppServerException
    {
        return application.getMask(session, maskClassName, instanceName);
    }
}
