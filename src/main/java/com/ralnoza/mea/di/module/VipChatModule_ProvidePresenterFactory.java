/*
 * Assembles a VipChatPresenter from five dependencies: a UseCaseHandler and four use cases for
 * stickers, user points, sending VIP messages and app state. get() resolves every provider on each
 * call and forwards the results, in a fixed order, to the module's providePresenter, whose
 * non-null result is returned. No presenter is kept here, so each get() yields whatever the module
 * method builds on that call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.userpoints.domain.GetUserPoints;
import com.ralnoza.mea.utils.UseCaseHandler;
import com.ralnoza.mea.vipchat.VipChatPresenter;
import com.ralnoza.mea.vipchat.domain.GetChatStickers;
import com.ralnoza.mea.vipchat.domain.SendVipMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class VipChatModule_ProvidePresenterFactory implements Factory<VipChatPresenter> {
	@SuppressWarnings("NullableProblems")
	private final VipChatModule module;
	@SuppressWarnings("NullableProblems")
	private final Provider<UseCaseHandler> handlerProvider;
	@SuppressWarnings("NullableProblems")
	private final Provider<GetChatStickers> getChatStickersProvider;
	@SuppressWarnings("NullableProblems")
	private final Provider<com.ralnoza.mea.userpoints.domain.GetUserPoints> getUserPointsProvider;
	@SuppressWarnings("NullableProblems")
	private final Provider<SendVipMessage> sendVipMessageProvider;
	@SuppressWarnings("NullableProblems")
	private final Provider<GetAppState> getAppStateProvider;

	public VipChatModule_ProvidePresenterFactory(VipChatModule module,
			Provider<UseCaseHandler> handlerProvider,
			Provider<GetChatStickers> getChatStickersProvider,
			Provider<com.ralnoza.mea.userpoints.domain.GetUserPoints> getUserPointsProvider,
			Provider<SendVipMessage> sendVipMessageProvider,
			Provider<GetAppState> getAppStateProvider) {
		this.module = module;
		this.handlerProvider = handlerProvider;
		this.getChatStickersProvider = getChatStickersProvider;
		this.getUserPointsProvider = getUserPointsProvider;
		this.sendVipMessageProvider = sendVipMessageProvider;
		this.getAppStateProvider = getAppStateProvider;
	}

	@SuppressWarnings("NullableProblems")
	@Override
	public VipChatPresenter get() {
		// Java evaluates these arguments left to right, so the handler is fetched first and the
		// app state last. Each provider's get() runs once per presenter built.
		return providePresenter(module, handlerProvider.get(), getChatStickersProvider.get(), getUserPointsProvider.get(), sendVipMessageProvider.get(), getAppStateProvider.get());
	}

	public static VipChatModule_ProvidePresenterFactory create(VipChatModule module,
			Provider<UseCaseHandler> handlerProvider,
			Provider<GetChatStickers> getChatStickersProvider,
			Provider<com.ralnoza.mea.userpoints.domain.GetUserPoints> getUserPointsProvider,
			Provider<SendVipMessage> sendVipMessageProvider,
			Provider<GetAppState> getAppStateProvider) {
		return new VipChatModule_ProvidePresenterFactory(module, handlerProvider, getChatStickersProvider, getUserPointsProvider, sendVipMessageProvider, getAppStateProvider);
	}

	public static VipChatPresenter providePresenter(VipChatModule instance,
			UseCaseHandler handler,
			GetChatStickers getChatStickers,
			GetUserPoints getUserPoints,
			SendVipMessage sendVipMessage,
			GetAppState getAppState) {
		// A null presenter from the module method raises a NullPointerException here rather than
		// being injected.
		return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getChatStickers, getUserPoints, sendVipMessage, getAppState));
	}
}
