// Stand-in for the missing host application server: a module that takes repair-time information.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalRepairTimeReceiverInterface
{
    boolean notifyOfNewRepairTimeInformation(Session session) throws PDAppServerException;

    void setRepairTimeInformation(CommunicationInterfaceApplication.REPAIR_TIME_INFO repairTime, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
