// Stand-in for the missing host application server: the session's file manager (type only).
package AppServer.basic;

public class FileManager
{
}
