package app.auth2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The Class which will be used to run external commands.
 */
public final class CommandRunner {


	/**
	 * Runs the given command and collects the lines it writes to its standard output.
	 * If running or reading fails, the lines read so far are returned.
	 *
	 * @param cmd the command array to run
	 * @return the output lines of the command
	 */
	public static ArrayList<String> runCommand( String[] cmd ) {
		ArrayList<String> result = new ArrayList< String >();
		BufferedReader reader= null;
		Process process = null;

		try {
			// With an array, each element is passed as a separate argument and no shell parsing
			// takes place.
			process = Runtime.getRuntime().exec( cmd );
			// Only standard output is kept. Standard error is read and dropped on its own thread
			// so it cannot fill its pipe and block the command.
			final InputStream errors = process.getErrorStream();
			new Thread( new Runnable() {
				@Override
				public void run() {
					try {
						while( errors.read() != -1 ) {
						}
					} catch ( IOException ignored ) {}
				}
			} ).start();
			reader = new BufferedReader( new InputStreamReader( process.getInputStream() ) );

			String line;
			while( ( line = reader.readLine() ) != null ) {
				result.add( line );
			}
		} catch ( Exception e ) {
			// Any exception, including a failed exec, returns the lines read so far. That list is
			// empty if the command never started.
			if ( process == null ) {
				return result;
			}
		} catch ( Throwable throwable ) {
			if ( process != null ) {
				try {
					process.getOutputStream().close();
				} catch (IOException ignored) {}
				try {
					process.getInputStream().close();
				} catch (IOException ignored) {}
				try {
					process.getErrorStream().close();
				} catch (IOException ignored) {}
				try {
					process.destroy();
					process.waitFor();
				} catch (Exception ex) {}
			}
			// Exceptions were all caught above, so only Errors reach here and the rethrow needs no
			// throws clause.
			throw throwable;
		}

		// On the normal path all three streams are closed, then the process is destroyed and
		// awaited. Failures in this cleanup are ignored so the output is still returned.
		try {
			process.getOutputStream().close();
		} catch (IOException ignored) {}
		try {
			process.getInputStream().close();
		} catch (IOException ignored) {}
		try {
			process.getErrorStream().close();
		} catch (IOException ignored) {}
		try {
			process.destroy();
			process.waitFor();
		} catch (Exception ex) {}

		return result;
	}
}
