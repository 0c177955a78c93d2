/*
 * Stand-in for the maker's dependency mappings: hands on to Guice. performMappings is the
 * module's configure step; the base mappings bind the app's ScheduledExecutorService.
 */
package mominis.common;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class MoDiMapper extends AbstractModule {

	@Override
	protected final void configure() {
		performMappings();
	}

	protected void performMappings() {
		bind(ScheduledExecutorService.class).toInstance(Executors.newSingleThreadScheduledExecutor());
	}

	protected <T> void map(Class<T> type, Class<? extends T> implementation) {
		bind(type).to(implementation);
	}

	protected <T> void mapSingleton(Class<T> type, Class<? extends T> implementation) {
		bind(type).to(implementation).in(Singleton.class);
	}

	protected void map(Class<?> type) {
		bind(type);
	}
}
