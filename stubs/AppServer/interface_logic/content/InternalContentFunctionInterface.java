// Stand-in for the missing host application server: the host's optional content panel (the
// stand-in application does not offer one).
package AppServer.interface_logic.content;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalContentFunctionInterface
{
    void showContentData(String ownerInstance, Application.DOCUMENT doc, int contentId, String moduleName, Object extra, Session session,
                         Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
