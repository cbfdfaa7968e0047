// Stand-in for the missing host application server: one user's session with its parameters,
// its open masks and its data sources.
package AppServer.basic;

import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class Session
{
    public String realSessionID;

    private final Application application;
    private final Hashtable<String, Object> params = new Hashtable<>();
    private final int permissionCode;
    private final Map<String, Object> datasources = new LinkedHashMap<>();
    /** Open masks by instance name. */
    public final Map<String, PDMaskEquivalent> masks = new LinkedHashMap<>();

    public Session(Application application, String id, int permissionCode)
    {
        this.application = application;
        this.realSessionID = id;
        this.permissionCode = permissionCode;
    }

    public Application getApplication()
    {
        return application;
    }

    public Object getParam(String key)
    {
        return params.get(key);
    }

    public String getStringParam(String key)
    {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }

    public void addParam(String key, Object value)
    {
        params.put(key, value);
    }

    public void rmvParam(String key)
    {
        params.remove(key);
    }

    public String getMessage(int id)
    {
        return application.getMessage(id);
    }

    public int getPermissionCode()
    {
        return permissionCode;
    }

    /** The session's data source of that name, built on first use from the module's definition. */
    public Object getDatasource(String name)
    {
        return datasources.computeIfAbsent(name, n -> application.createDatasource(this, n));
    }
}
