/*
 * Builds a SignupUser on demand for Dagger. Each get() pulls an AppDataSource from the injected
 * provider and hands it, with the stored SignupModule, to the module's provideSignupUser method,
 * rejecting a null result. The static create and provideSignupUser entry points let callers build
 * the factory or run the provision without an instance.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.registration.signup.domain.SignupUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SignupModule_ProvideSignupUserFactory implements Factory<SignupUser> {
	@SuppressWarnings("NullableProblems")
	private final SignupModule module;
	@SuppressWarnings("NullableProblems")
	private final Provider<AppDataSource> repoProvider;

	public SignupModule_ProvideSignupUserFactory(SignupModule module,
			Provider<AppDataSource> repoProvider) {
		this.module = module;
		this.repoProvider = repoProvider;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public SignupUser get() {
		return provideSignupUser(module, repoProvider.get());
	}

	public static SignupModule_ProvideSignupUserFactory create(SignupModule module, Provider<AppDataSource> repoProvider) {
		return new SignupModule_ProvideSignupUserFactory(module, repoProvider);
	}

	public static SignupUser provideSignupUser(SignupModule instance, AppDataSource repo) {
		// Preconditions throws a NullPointerException if the module method returns null.
		return Preconditions.checkNotNullFromProvides(instance.provideSignupUser(repo));
	}
}
