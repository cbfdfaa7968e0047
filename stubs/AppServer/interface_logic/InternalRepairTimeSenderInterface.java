// Stand-in for the missing host application server: a module that supplies repair-time information.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;

public interface InternalRepairTimeSenderInterface
{
    CommunicationInterfaceApplication.REPAIR_TIME_INFO getRepairTimeInformation(Session session) throws PDAppServerException;

    boolean dataAvailable(Session session, String function);
}
