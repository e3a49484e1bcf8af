package com.symeto.libservice.component.prompt.floatingScreen;

/** Marks a screen that shows floating-screen prompts. */
public interface IPromptFloatingScreen {
}
