// Stand-in for the missing host application server: a module that provides currencies.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalCurrencyProviderInterface
{
    Currency[] getCurrencies(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    Currency getDefaultCurrency(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
