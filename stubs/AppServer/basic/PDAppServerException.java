// Stand-in for the missing host application server: the failure signal of handlers and host calls.
package AppServer.basic;

public class PDAppServerException extends Exception
{
    public PDAppServerException(String message)
    {
        super(message);
    }
}
